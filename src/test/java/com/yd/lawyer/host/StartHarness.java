package com.yd.lawyer.host;

import com.yd.lawyer.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

/**
 * README's start command: runs the app from SplashActivity under Robolectric against the backend
 * stand-in, prints the screen after every step and reads commands from standard input:
 * tap &lt;id or text&gt;, type &lt;id&gt; &lt;text&gt;, submit &lt;id&gt;, scroll, back, wait &lt;ms&gt;, allow, deny (the permission request), push &lt;file&gt;, shot &lt;file.png&gt;, quit.
 * -Dlawyer.location=&lt;latitude&gt;,&lt;longitude&gt;,&lt;city&gt; puts the device there (location permission
 * granted, the geocoder naming the city); without it the location permission is denied.
 * Not a test (surefire skips the name); tools/start.sh runs it through JUnit.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = HostLocation.class)
public class StartHarness {

    @Test
    public void run() throws Exception {
        AppDriver driver = new AppDriver();
        String[] place = System.getProperty("lawyer.location", "").split(",", 3);
        if (place.length == 3) {
            HostLocation.place(Double.parseDouble(place[0]), Double.parseDouble(place[1]), place[2]);
        }
        System.out.println("backend stand-in at " + AppDriver.server().baseUrl());
        driver.launch(SplashActivity.class);
        System.out.print(driver.screen());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            String[] words = line.split("\\s+", 3);
            try {
                switch (words[0]) {
                    case "tap":
                        driver.tap(line.substring(4).trim());
                        break;
                    case "type":
                        driver.type(words[1], words.length > 2 ? words[2] : "");
                        break;
                    case "submit":
                        driver.submit(words[1]);
                        break;
                    case "scroll":
                        driver.scroll();
                        break;
                    case "back":
                        driver.back();
                        break;
                    case "wait":
                        driver.waitMs(Long.parseLong(words[1]));
                        break;
                    case "allow":
                    case "deny":
                        driver.answer(words[0].equals("allow"));
                        break;
                    case "push":
                        driver.push(new File(words[1]));
                        break;
                    case "shot":
                        driver.shot(new File(words[1]));
                        System.out.println("saved " + words[1]);
                        continue;
                    case "quit":
                        driver.close();
                        return;
                    default:
                        System.out.println("commands: tap <id or text>, type <id> <text>, submit <id>, scroll, back, wait <ms>, allow, deny, push <file>, shot <file.png>, quit");
                        continue;
                }
            } catch (AssertionError | RuntimeException e) {
                System.out.println("! " + e.getMessage());
            }
            System.out.print(driver.screen());
        }
        driver.close();
    }
}
