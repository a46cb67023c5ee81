package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/** Asks to agree to the user agreement and privacy policy: 2 = agreed, 1 = refused. */
public class PrivacyDialog {
    private final Activity context;
    private final Activity hostActivity;
    private ChoiceListener choiceListener;
    private ResultListener resultListener;

    public PrivacyDialog(Activity context, Activity hostActivity) {
        this.context = context;
        this.hostActivity = hostActivity;
    }

    public PrivacyDialog setListener(ChoiceListener listener) {
        this.choiceListener = listener;
        return this;
    }

    public PrivacyDialog setResultListener(ResultListener listener) {
        this.resultListener = listener;
        return this;
    }

    private void answer(int result) {
        if (choiceListener != null) {
            choiceListener.onChoice(result);
        }
        if (resultListener != null) {
            resultListener.onResult(result);
        }
    }

    public void show(int style) {
        if (hostActivity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.startup_privacy_title))
                .setMessage(context.getString(R.string.startup_privacy_message))
                .setCancelable(false)
                .setPositiveButton(context.getString(R.string.startup_agree), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        answer(2);
                    }
                })
                .setNegativeButton(context.getString(R.string.startup_refuse), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        answer(1);
                    }
                })
                .show();
    }
}
