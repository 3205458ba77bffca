package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.FileProvider;

import java.io.File;

class SendMail {
    private static final String GMAIL_PACKAGE = "com.google.android.gm";
    private static final String PROVIDER = "com.dradara.used_cars.provider";

    static void openGmailWithAttachment(Activity context, String address, String subject, String message, File attachment) {

        String[] TO = {address};
        Intent intent = new Intent();
        intent.setType("vnd.android.cursor.dir/email");

        intent.setAction(Intent.ACTION_SEND);

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        intent.putExtra(Intent.EXTRA_EMAIL, TO);
        intent.putExtra(Intent.EXTRA_TEXT, message);
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, PROVIDER, attachment));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);

        if (isAppAvailable(context)) {
            intent.setPackage(GMAIL_PACKAGE);
        }

        context.startActivity(Intent.createChooser(intent, "Send email..."));
    }

    private static Boolean isAppAvailable(Context context) {
        PackageManager pm = context.getPackageManager();
        boolean app_installed;
        try {
            pm.getPackageInfo(GMAIL_PACKAGE, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }
}
