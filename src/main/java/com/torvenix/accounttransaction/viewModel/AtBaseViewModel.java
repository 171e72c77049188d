package com.torvenix.accounttransaction.viewModel;

import android.app.Application;
import android.content.Context;

import java.util.HashMap;

import app.common.util.CommonParams;

import com.torvenix.accounttransaction.http.AccountTransactionRepo;
import com.torvenix.pellanix.basecommons.base.BaseApplication;
import com.torvenix.pellanix.basecommons.base.BaseViewModel;

/**
 * The base of the account trade's view models: the shared repository, the application as their
 * context (they are made without arguments, so it is the running application) and
 * BaseViewModel's error toast (handlerError).
 */
public abstract class AtBaseViewModel extends BaseViewModel {

    protected final Application application = BaseApplication.Companion.getInstance();

    public AccountTransactionRepo getRepo() {
        return AccountTransactionRepo.Companion.getInstance();
    }

    public AccountTransactionRepo repo() {
        return getRepo();
    }

    public AccountTransactionRepo repository() {
        return getRepo();
    }

    public Context context() {
        return application;
    }

    @SuppressWarnings("unchecked")
    public <T extends Application> T getApplication() {
        return (T) application;
    }

    /** The common request parameters (user, device, channel) that each request starts from. */
    public HashMap<String, Object> baseParams() {
        return CommonParams.getObjectParams(application);
    }

    public Context getAppContext() {
        return application;
    }

    public Context getContext() {
        return application;
    }
}
