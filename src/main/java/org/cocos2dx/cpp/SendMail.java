/*
 * Opens a send intent carrying one recipient, a subject, a body and one file shared through the
 * FileProvider authority. When Gmail is installed the intent is limited to that package. The
 * intent is always wrapped in a chooser.
 */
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

        Intent intent = new Intent();
        intent.setType("vnd.android.cursor.dir/email");

        intent.setAction(Intent.ACTION_SEND);

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Lets the receiving app read the content URI of the attachment.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{address});
        intent.putExtra(Intent.EXTRA_TEXT, message);
        // FileProvider throws IllegalArgumentException if the file is not under a path configured
        // for this authority.
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, PROVIDER, attachment));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);

        // With the package set, the chooser offers only Gmail's matching activities; otherwise
        // every app that handles the intent is listed.
        if (isGmailInstalled(context)) {
            intent.setPackage(GMAIL_PACKAGE);
        }

        context.startActivity(Intent.createChooser(intent, "Send email..."));
    }

    private static boolean isGmailInstalled(Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            // NameNotFoundException means the package is absent, so isGmailInstalled returns
            // false.
            pm.getPackageInfo(GMAIL_PACKAGE, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
