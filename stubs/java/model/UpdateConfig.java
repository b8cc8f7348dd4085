// Stand-in for UpdateAppUtils 2.x (not served by any registry): only the members this app calls.
package model;

/** Nothing is downloaded, so only force matters; the download settings are not kept. */
public class UpdateConfig {
    private boolean force;

    public void setCheckWifi(boolean checkWifi) {
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    public boolean isForce() {
        return force;
    }

    public void setNeedCheckMd5(boolean needCheckMd5) {
    }

    public void setShowNotification(boolean showNotification) {
    }

    public void setNotifyImgRes(int notifyImgRes) {
    }
}
