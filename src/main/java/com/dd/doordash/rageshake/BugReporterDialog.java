/*
 * Runs a two-step bug report inside one dialog. The first press of the action button captures the
 * screenshot container as a bitmap and switches the same views to a text field for describing the
 * issue. The second press builds a multi-attachment email intent holding the description, a device
 * log dump and the captured image, then opens an email app. setScreenshot and setCurrentEmail must
 * be called before the dialog is shown, because onCreateDialog and the email step read them.
 */
package com.dd.doordash.rageshake;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd.doordash.DoorDashApp;
import com.dd.doordash.views.DrawingView;
import com.pridatro.food.pax.R;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

public class BugReporterDialog extends DialogFragment {

    private static final String BUG_REPORT_EMAIL = "bugs@reports.example";
    /**
     * Request code used when asking for the storage permission in emailBugReport.
     */
    private static final int WRITE_EXTERNAL_STORAGE_PERMISSION = 101;

    @BindView(R.id.title)
    TextView titleView;

    @BindView(R.id.subtitle)
    TextView subTitleView;

    @BindView(R.id.screenshot)
    ImageView screenshotImage;

    @BindView(R.id.action_button)
    TextView actionButton;

    @BindView(R.id.issue_description)
    EditText editText;

    @BindView(R.id.drawing_view)
    DrawingView drawingView;

    @BindView(R.id.screenshot_container)
    View screenshotContainer;

    /**
     * Set by the caller before show, and displayed as the image in the first step.
     */
    BitmapDrawable screenshot;
    /**
     * Container snapshot taken on the first button press; while it is null, no image is attached.
     */
    private Bitmap annotatedScreenshot;
    private String currentEmail;

    public void setScreenshot(BitmapDrawable screenshot) {
        this.screenshot = screenshot;
    }

    public void setCurrentEmail(String currentEmail) {
        this.currentEmail = currentEmail;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with a null parent because the AlertDialog supplies the container once it is
        // given the view.
        View view = getActivity().getLayoutInflater().inflate(R.layout.bug_reporter, null);
        ButterKnife.bind(this, view);

        DoorDashApp.getInstance().component().inject(this);

        screenshotImage.setImageDrawable(screenshot);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Captured before showDescribeIssueView hides the screenshot and drawing views.
                annotatedScreenshot = saveScreenShot();
                showDescribeIssueView();
            }
        });

        return new AlertDialog.Builder(getActivity())
                .setView(view)
                .create();
    }

    /**
     * Reads the container's drawing cache into a new bitmap, then turns the cache off again.
     */
    private Bitmap saveScreenShot() {
        screenshotContainer.setDrawingCacheEnabled(true);
        Bitmap b = Bitmap.createBitmap(screenshotContainer.getDrawingCache());
        screenshotContainer.setDrawingCacheEnabled(false);
        return b;
    }

    /**
     * Reuses the same dialog for step two: it changes the title, points the button's listener at
     * emailing, and hides the image views in favour of the text field.
     */
    private void showDescribeIssueView() {
        titleView.setText(getActivity().getResources().getString(R.string.bug_report_description_title));
        subTitleView.setVisibility(View.GONE);
        editText.setHint(getActivity().getResources().getString(R.string.bug_report_description_hint));
        actionButton.setText(getActivity().getResources().getString(R.string.bug_report_description_action));
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                emailBugReport(getActivity());
            }
        });

        screenshotImage.setVisibility(View.GONE);
        editText.setVisibility(View.VISIBLE);
        drawingView.setVisibility(View.GONE);
    }

    private void emailBugReport(Context context) {
        // With write permission granted, the email is built and sent. If the permission is denied,
        // only a permission request is made and nothing is sent on this press.
        int hasWritePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (hasWritePermission == PackageManager.PERMISSION_GRANTED) {
            Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND_MULTIPLE);
            // The message/rfc822 type limits the chooser to apps that handle email.
            emailIntent.setType("message/rfc822");
            emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{BUG_REPORT_EMAIL});
            emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.bug_report_email_header));
            // The reporter's own address is copied in only when one was set.
            if (currentEmail != null) {
                emailIntent.putExtra(android.content.Intent.EXTRA_CC, new String[]{currentEmail});
            }
            emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, editText.getText().toString());

            ArrayList<Uri> uris = new ArrayList<>();

            // Collect logcat
            File file = new File(Environment.getExternalStorageDirectory() + "/mylog.log");
            // waitFor blocks this click handler until the dump finishes, so the file is complete
            // before it is attached. If the file cannot be created or the command fails, the error
            // is printed and the email goes out without the log.
            try {
                file.createNewFile();
                // The -d flag makes logcat dump the current log buffer and exit, writing to the
                // file named after -f.
                String cmd = "logcat -d -f" + file.getAbsolutePath();
                Process process = Runtime.getRuntime().exec(cmd);
                process.waitFor();
                Uri uri = Uri.fromFile(file);
                uris.add(uri);
            } catch (IOException | InterruptedException e) {
                e.printStackTrace();
            }

            // Attach screenshot
            if (annotatedScreenshot != null) {
                // The image is stored through MediaStore so the email intent gets a content URI to
                // attach.
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.TITLE, "app_bug_report");
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                // Any failure here, including a null URI from insert, is printed, and the email is
                // then sent without the image.
                try {
                    OutputStream outstream = context.getContentResolver().openOutputStream(uri);
                    // Quality 100 keeps JPEG compression loss at its minimum.
                    boolean written = annotatedScreenshot.compress(Bitmap.CompressFormat.JPEG, 100, outstream);
                    outstream.close();
                    // The URI is attached only if writing the image succeeded.
                    if (written) {
                        uris.add(uri);
                    }
                } catch (Exception e) {
                    System.err.println(e.toString());
                }
            }
            // The list can be empty if both the log step and the image step failed; the intent is
            // sent anyway.
            emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);

            // The dialog is dismissed only after an app accepts the intent. If none can handle it,
            // the error is printed and the dialog stays open.
            try {
                context.startActivity(emailIntent);
                dismiss();
            } catch (Exception e) {
                System.err.println(e.toString());
            }
        } else if (hasWritePermission == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    WRITE_EXTERNAL_STORAGE_PERMISSION);
        }
    }
}
