// Stand-in for AndPermission 2.0.0-rc (its served builds don't fit this app): only the members this app calls.
package com.yanzhenjie.permission;

import java.util.List;

public interface Action {
    void onAction(List<String> permissions);
}
