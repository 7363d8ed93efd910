/*
 * Builds the settings dialog from an away-goals checkbox, a reset row and three style rows. Each
 * of these hands its choice to the listener and then closes the dialog. context, awayGoalsRule and
 * listener are not declared here but inherited, so their values come from the superclass side.
 */
package app.customdraw;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.mideto.fenix.championsleague.R;

import app.dialog.BaseDialog;

public class SettingsDialog extends BaseDialog {

    public SettingsDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.settings_dialog);

        View settingDialog = findViewById(R.id.setting_dialog);
        // If the layout lacks this root view, onCreate stops here and no row, not even close, gets
        // a listener.
        if (settingDialog == null) {
            return;
        }

        settingDialog.findViewById(R.id.view_close).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dismiss();
            }
        });

        // Only the root is null-checked; the lookups below need the layout to contain every one of
        // these ids.
        View calculatorItems = settingDialog.findViewById(R.id.setting_dialog_calculator_items);
        View restart = settingDialog.findViewById(R.id.setting_dialog_restart);

        TextView calculatorTitle = calculatorItems.findViewById(R.id.tv_title);
        View header1 = calculatorItems.findViewById(R.id.layout_label_item);
        View awayGoals = calculatorItems.findViewById(R.id.setting_dialog_away_goals_rule);
        TextView txtAwayGoals = awayGoals.findViewById(R.id.tv_away_goal_count_double);
        CheckBox cbAwayGoals = awayGoals.findViewById(R.id.checkBox_awayGoalsRule);
        TextView restartTxt = restart.findViewById(R.id.tv_title);

        // The calculator header loses its background here, and the style header's parent loses its
        // own below.
        header1.setBackground(null);
        calculatorTitle.setText(context.getString(R.string.label_calculator));
        txtAwayGoals.setText(context.getString(R.string.text_away_goal_count_double));
        // Set before the listener is attached, so showing the current value does not call
        // setFlagged.
        cbAwayGoals.setChecked(awayGoalsRule);
        // Any change to the box is passed on at once and closes the dialog, so each opening allows
        // one toggle.
        cbAwayGoals.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                listener.setFlagged(isChecked);
                dismiss();
            }
        });

        restartTxt.setText(context.getString(R.string.label_reset));
        // The whole restart row takes the click, not only its title.
        restart.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                listener.resetMatches();
                dismiss();
            }
        });

        View styleItems = settingDialog.findViewById(R.id.setting_dialog_style_items);

        TextView styleTitle = styleItems.findViewById(R.id.tv_title);
        View style1 = styleItems.findViewById(R.id.setting_dialog_style1);
        View style2 = styleItems.findViewById(R.id.setting_dialog_style2);
        View style3 = styleItems.findViewById(R.id.setting_dialog_style3);

        ((View)styleTitle.getParent()).setBackground(null);
        styleTitle.setText(context.getString(R.string.label_style));
        // Each style row sends a fixed key, style_1 to style_3, to applyMatchColor and then
        // closes.
        style1.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                listener.applyMatchColor("style_1");
                dismiss();
            }
        });

        style2.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                listener.applyMatchColor("style_2");
                dismiss();
            }
        });

        style3.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                listener.applyMatchColor("style_3");
                dismiss();
            }
        });

    }
}
