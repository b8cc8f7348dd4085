/*
 * Builds implicit ACTION_SEND intents and starts them on a given Context, to hand text or one file
 * to whatever app the user picks, and can log the activities that would answer an intent. The
 * three public static methods are independent and keep no state between calls.
 */
package com.yd.lawyer.tools.share;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.yd.lawyer.tools.media.FileUtils;

import java.io.File;
import java.util.List;

import org.wavestudio.core.tools.AppHelper;
import org.wavestudio.core.tools.LogHelper;

public class NativeShare {


    /**
     * 获取可以分享的程序对应的包名
     */
    public static void query(Intent share) {
        // Uses the application-wide context from AppHelper, so query needs no Context argument.
        // MATCH_DEFAULT_ONLY limits results to activities that accept the default category, the
        // same ones a plain startActivity would choose from.
        PackageManager pm = AppHelper.context().getPackageManager();
        List<ResolveInfo> resolveInfoList = pm.queryIntentActivities(share, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resolveInfoList) {
            ActivityInfo activityInfo = resolveInfo.activityInfo;
            LogHelper.e(activityInfo.loadLabel(pm) + "-" + activityInfo.name + "-" + activityInfo.packageName);
        }
    }

    public static void sendText(Context context, String text) {
        Intent textIntent = new Intent(Intent.ACTION_SEND);
        textIntent.putExtra(Intent.EXTRA_TEXT, text);
        textIntent.setType("text/plain");
        context.startActivity(textIntent);
    }

    public enum MIME {
        image("image/*");

        public String content;

        MIME(String content) {
            this.content = content;
        }
    }

    //分享文件
    public static void sendFile(Context context, File file, MIME mime) {
        // A missing file fails fast with an unchecked exception instead of starting a share that
        // points at nothing.
        if (!file.exists()) {
            throw new IllegalStateException("文件不存在!");
        }
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, FileUtils.getUri(context, file));
        shareIntent.setType(mime.content);
        // Both grant flags let the receiving app read and write through the URI returned by
        // FileUtils.getUri.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        context.startActivity(shareIntent);
    }
}
