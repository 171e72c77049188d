/*
 * Receives personal info, with loading display from LoadingView.
 */
package app.forum.view;

import com.pellanix.forum.http.bean.forum.ForumPersonalInfo;

import app.view.loading.LoadingView;

public interface PersonalInfoView extends LoadingView {
    void showPersonalInfo(ForumPersonalInfo personalInfo);
}
