/*
 * On creation the default page checks the stored policy-agreement flag and, if it is unset, shows
 * a policy dialog that can only be closed through its buttons. Confirming stores agreement so
 * later launches skip the dialog, while cancelling closes this activity.
 */
package com.dradavio.app;

import android.os.Bundle;

import com.weldemex.kuozhi.clean.module.main.DefaultPageActivity;
import com.weldemex.kuozhi.clean.widget.dialog.PolicyAndServiceDialog;
import com.weldemex.kuozhi.module.school.service.ISchoolService;
import com.weldemex.kuozhi.module.school.service.SchoolServiceImpl;

public class CustomDefaultPageActivity extends DefaultPageActivity {

    /**
     * Holds the agreement flag, which onCreate reads and the confirm listener writes.
     */
    private ISchoolService mSettingService = new SchoolServiceImpl();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean agreePolicy = mSettingService.isAgreeShowPolicy();
        if (!agreePolicy) {
            showPolicyDialog();
        }
    }

    private void showPolicyDialog() {
        PolicyAndServiceDialog dialog = PolicyAndServiceDialog.newInstance();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setConfirmListener(v -> {
            mSettingService.setAgreeShowPolicyValue(true);
            v.dismiss();

        }).setCancelListener(v -> {
            finish();
        }).show(getSupportFragmentManager(), "showUpgrade");
    }
}
