// Stand-in for UpdateAppUtils 2.x (not served by any registry): only the members this app calls.
package model;

/** The stand-in has one dialog look, so the UI type is not used. */
public class UiConfig {
    public void setUiType(String uiType) {
    }
}
