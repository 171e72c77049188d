package com.torvenix.pellanix.forum.dialog;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.torvenix.pellanix.basecommons.viewmodel.ModuleRealNameViewModel;
import com.torvenix.pellanix.forum.R;

import app.common.util.RouteNavigator;
import app.prefs.UserManager;

/**
 * Stands before a step that a module may keep for real-name verified users (the extra
 * "moduleCode"): asks the server whether the module asks for it and whether the user has it. When
 * it needs nothing more it answers RESULT_OK at once, with the extras it was given; otherwise it
 * offers the verification page and answers RESULT_OK once that succeeded. Cancel, a signed-out
 * user (sent to sign in), a failed check or a failed verification answer RESULT_CANCELED.
 */
public class RealAuthenticationNewDialog extends AppCompatActivity {
    static final int REQUEST_REAL_NAME = 6001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A signed-out user has nothing to check: the sign-in comes first.
        if (UserManager.Companion.checkLoginRequired()) {
            finish();
            return;
        }
        setContentView(R.layout.dialog_real_authentication);
        setFinishOnTouchOutside(false);
        String moduleCode = getIntent().getStringExtra("moduleCode");
        findViewById(R.id.btn_real_auth_cancel).setOnClickListener(v -> finish());
        findViewById(R.id.btn_real_auth_go).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("moduleCode", moduleCode);
            RouteNavigator.navigateForResult(this, bundle, REQUEST_REAL_NAME, "/userCenter/RealNameActivity");
        });

        ModuleRealNameViewModel viewModel = new ViewModelProvider(this).get(ModuleRealNameViewModel.class);
        viewModel.getAuthenLiveData().observe(this, bean -> {
            if (bean != null && (!"on".equals(bean.getRealNameSwitch()) || bean.getStatus() == 1)) {
                passed();
            } else {
                findViewById(R.id.ll_real_auth).setVisibility(android.view.View.VISIBLE);
            }
        });
        viewModel.getErrorMessage().observe(this, message -> finish());
        viewModel.moduleUserAuthentication(moduleCode == null ? "" : moduleCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_REAL_NAME && resultCode == RESULT_OK) {
            passed();
        }
    }

    /** The step may go on: the caller gets back what it sent. */
    private void passed() {
        Intent result = new Intent();
        if (getIntent().getExtras() != null) {
            result.putExtras(getIntent().getExtras());
        }
        setResult(RESULT_OK, result);
        finish();
    }
}
