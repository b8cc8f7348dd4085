/*
 * Checks the hall's city label under the HostLocation shadow, which the tests feed a position and
 * a city name through place. A located city shows at once, and a city chosen in the picker
 * replaces it and stores that city's id in the user location. With no placed position the label
 * reads as not located; a city missing from the app's city list leaves it reading as locating and
 * shows a toast naming that city.
 */
package com.yd.lawyer.ui.home;

import android.widget.TextView;

import com.yd.lawyer.host.AppDriver;
import com.yd.lawyer.host.HostLocation;
import com.yd.lawyer.tools.components.LocationActivity;
import com.yd.lawyer.tools.map.UserLocationManager;
import com.yd.lawyer.ui.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** A32: the hall's city, located through the device's location service, and a chosen one. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostLocation.class)
public class Home1LocationTest {

    private AppDriver app;

    @After
    public void closeApp() {
        app.close();
    }

    private String shownCity() {
        return ((TextView) app.find("tvLocation")).getText().toString();
    }

    @Test
    public void theLocatedCityShowsAndAChosenOneReplacesIt() throws Exception {
        HostLocation.place(30.27, 120.16, "杭州市");
        app = new AppDriver().signedIn().launch(MainActivity.class);
        assertEquals("杭州市", shownCity());

        app.tap("tvLocation");
        assertEquals(LocationActivity.class, app.activity().getClass());
        app.tap("深圳市");

        assertEquals(MainActivity.class, app.activity().getClass());
        assertEquals("深圳市", shownCity());
        assertEquals("440300", UserLocationManager.instance().getUserLocation().city_id);
    }

    @Test
    public void withoutPermissionOrAKnownCityTheHallSaysSo() throws Exception {
        app = new AppDriver().signedIn().launch(MainActivity.class);
        assertEquals("未定位", shownCity());
        // Closing and relaunching on the same driver makes the main screen read the newly placed
        // position.
        app.close();

        HostLocation.place(29.65, 91.13, "拉萨市");
        app.launch(MainActivity.class);
        assertEquals("定位中", shownCity());
        assertEquals("JSON文件中未找到-拉萨市", app.lastToast());
    }
}
