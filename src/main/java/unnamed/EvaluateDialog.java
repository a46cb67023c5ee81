/*
 * Shows a rating dialog with three choices and an optional text comment, and hands the result to a
 * listener. Every button click dismisses the dialog. Only the confirm button reports a score and
 * the trimmed text. After any click the form is reset to an empty comment with "good" checked, so
 * the next showing starts fresh.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

public class EvaluateDialog extends Dialog implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener {

    private TextView confirmView, tipView;
    private EditText contentInput;
    private RadioGroup ratingGroup;

    private OnEvaluateListener listener;

    public EvaluateDialog(Activity activity, String evaluateTipContent) {
        // Fills the screen width and wraps its height, and can be closed by touching outside or
        // pressing back.
        super(activity, ChatResources.Styles.MQDialog);

        setContentView(ChatResources.Layouts.mq_dialog_evaluate);

        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        setCanceledOnTouchOutside(true);

        setCancelable(true);

        tipView = (TextView) findViewById(ChatResources.Ids.tv_evaluate_tip);
        contentInput = (EditText) findViewById(ChatResources.Ids.et_evaluate_content);
        ratingGroup = (RadioGroup) findViewById(ChatResources.Ids.rg_evaluate_content);
        ratingGroup.setOnCheckedChangeListener(this);

        findViewById(ChatResources.Ids.tv_evaluate_cancel).setOnClickListener(this);
        confirmView = (TextView) findViewById(ChatResources.Ids.tv_evaluate_confirm);
        confirmView.setOnClickListener(this);

        // The layout's default tip stays when the given text is null or empty.
        if (!TextUtils.isEmpty(evaluateTipContent)) {
            tipView.setText(evaluateTipContent);
        }
    }

    @Override
    public void onClick(View v) {
        com.meiqia.meiqiasdk.util.u78f.֏(this);
        dismiss();
        if (v.getId() == ChatResources.Ids.tv_evaluate_confirm) {
            if (listener != null) {
                // Maps the choice to a score: bad is 0, medium is 1, and good or no selection is
                // 2.
                int score = 2;
                int checkedId = ratingGroup.getCheckedRadioButtonId();
                if (checkedId == ChatResources.Ids.rb_evaluate_medium) {
                    score = 1;
                } else if (checkedId == ChatResources.Ids.rb_evaluate_bad) {
                    score = 0;
                }
                String content = contentInput.getText().toString().trim();
                // The comment is trimmed, so input made only of spaces arrives as an empty string.
                listener.onEvaluate(score, content);
            }
        }
        contentInput.setText("");
        contentInput.clearFocus();
        ratingGroup.check(ChatResources.Ids.rb_evaluate_good);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Changing the rating takes focus away from the comment field.
        contentInput.clearFocus();
        com.meiqia.meiqiasdk.util.u78f.֏(this);
    }

    public void setOnEvaluateListener(OnEvaluateListener listener) {
        this.listener = listener;
    }

    public interface OnEvaluateListener {
        void onEvaluate(int score, String content);
    }

}
