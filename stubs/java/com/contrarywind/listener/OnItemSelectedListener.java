// Stand-in for PickerView's wheelview 4.x (not served by any registry): only the members this app calls.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
