/*
 * Receives the personal info returned after an update, plus loading display.
 */
package app.forum.view;

import com.pellanix.forum.http.bean.forum.ForumPersonalInfo;

import app.view.loading.LoadingView;

public interface PersonalInfoUpdateView extends LoadingView {
    void showUpdatedPersonalInfo(ForumPersonalInfo personalInfo);
}
