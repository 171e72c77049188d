/*
 * Collects the menu's state through setters (several of them are aliases of one another) and
 * builds a PopupMenu from that state only when the posted open() runs. Each picked item goes to
 * the presenter, the ActionCallback, ForumApi or the complaint screen. Items appear by flag: admin
 * adds top, essence, select and move; a set ActionCallback adds share and jump; the delete flag
 * adds delete; and a non-null reportText adds the complaint. Moderator toggles send the opposite
 * of the current "1"/"0" state. Deletes made through ForumApi report back in a toast posted on the
 * anchor.
 */
package app.forum.module.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.pellanix.forum.ui.CommentDetailActivity;
import com.torvenix.pellanix.R;
import com.torvenix.pellanix.basecommons.bean.MsgInfo;
import com.torvenix.pellanix.forum.bean.Comment;
import com.torvenix.pellanix.forum.bean.ReplyComment;
import com.torvenix.pellanix.forum.bean.TopicInfo;

import app.forum.callback.ResultCallback;
import app.forum.comment.CommentCallback;
import app.forum.comment.TopicPresenter;
import forum.http.api.ForumApi;

/**
 * The action menu of a post, a comment or a reply, anchored at the view tapped. The kind given
 * with the anchor picks the menu: 1001 the post's menu (the actions the caller adds: moderator
 * actions, the author's share/jump, delete, complaint), 1002 deleting a comment, 1003
 * deleting a reply, 1005 a complaint. The caller configures the menu after the show call, in the
 * same click, so the menu opens once that click is handled. role is sent as the delete state
 * ("1" a moderator, "0" the author). A moderator moves the post from its board (forumId,
 * forumName) to the board whose id is typed.
 */
public class CommentActionDialog {
    /** The author's extra actions on the post menu. */
    public interface ActionCallback {
        void onShare();

        void onJump();
    }

    /**
     * These ids tell onAction which item was picked. Every item is added with order 0, so the menu
     * lists items in the order open() adds them.
     */
    private static final int DELETE = 1, REPORT = 2, SHARE = 4, JUMP = 5, TOP = 6, ESSENCE = 7, SELECT = 8, MOVE = 9;

    private final Context context;
    private final String role;
    private TopicPresenter presenter;
    private CommentCallback commentCallback;
    private TopicInfo topicInfo;
    private Comment comment;
    private ReplyComment replyComment;
    /**
     * When a reply is deleted, replyComment's id is used first, then selectedReply's id, then
     * targetId.
     */
    private ReplyComment selectedReply;
    /**
     * The id that the move, top, essence, select and complaint actions act on. Each constructor
     * sets it from the given object or id, and it is null when that object is null.
     */
    private String targetId;
    private View anchor;
    private int kind;
    private int actionType;
    private boolean admin;
    private boolean delete;
    private String reportText;
    private String confirmText;
    private String reportFlag;
    private String reportId;
    private String topState;
    private String essenceState;
    private String selectedState;
    private String forumId;
    private String forumName;
    private ActionCallback actionCallback;
    /**
     * Once set, this flag is never cleared, so an instance posts open() a single time.
     */
    private boolean posted;

    public CommentActionDialog(Context context, TopicPresenter presenter, TopicInfo topicInfo, String role) {
        this(context, role);
        this.presenter = presenter;
        this.topicInfo = topicInfo;
        this.targetId = topicInfo == null ? null : topicInfo.id;
    }

    public CommentActionDialog(Context context, TopicPresenter presenter, Comment comment, String role) {
        this(context, role);
        this.presenter = presenter;
        this.comment = comment;
        this.targetId = comment == null ? null : comment.id;
    }

    /**
     * No Comment object is kept, so a delete through the presenter builds one that carries only
     * targetId.
     */
    public CommentActionDialog(Context context, TopicPresenter presenter, String commentId, String topicId, String role) {
        this(context, role);
        this.presenter = presenter;
        this.targetId = commentId;
    }

    /**
     * These two constructors set no presenter, so a delete of any kind other than 1001, 1003 or
     * action type 2003 goes to ForumApi.deleteReply.
     */
    public CommentActionDialog(Context context, CommentCallback callback, String id, String role) {
        this(context, role);
        this.commentCallback = callback;
        this.targetId = id;
    }

    public CommentActionDialog(Context context, CommentCallback callback, ReplyComment reply, String role) {
        this(context, role);
        this.commentCallback = callback;
        this.selectedReply = reply;
        this.targetId = reply == null ? null : reply.id;
    }

    private CommentActionDialog(Context context, String role) {
        this.context = context;
        this.role = role;
    }

    public void showAnchored(View anchor, int kind) {
        this.anchor = anchor;
        this.kind = kind;
        // Kinds 1002 and 1003 turn delete on. Kind 1005 fills in the default complaint label only
        // when none is set yet, so a label set before the show call is kept.
        if (kind == 1002 || kind == 1003) {
            delete = true;
        } else if (kind == 1005 && reportText == null) {
            reportText = context.getString(R.string.forum2_complaint);
        }
        // open() is posted instead of called, so setters called later in the same click still
        // shape the menu. Later calls only change anchor and kind, and open() reads both when it
        // runs.
        if (!posted) {
            posted = true;
            anchor.post(this::open);
        }
    }

    public void showAt(View anchor, int kind) {
        showAnchored(anchor, kind);
    }

    public void show(View anchor, int kind) {
        showAnchored(anchor, kind);
    }

    public void setAnchor(View anchor, int kind) {
        showAnchored(anchor, kind);
    }

    public void addAdminActions() {
        admin = true;
    }

    /**
     * The states are "1" when on. forumId and forumName appear in the move dialog's message.
     */
    public void setupTopicOptions(String topState, String essenceState, String selectedState, String forumId, String forumName) {
        this.topState = topState;
        this.essenceState = essenceState;
        this.selectedState = selectedState;
        this.forumId = forumId;
        this.forumName = forumName;
    }

    public void setupUserOptions(int actionType, String forumId, String forumName) {
        this.actionType = actionType;
        this.forumId = forumId;
        this.forumName = forumName;
    }

    /**
     * This turns delete on and sets its confirm text. Without a confirm text, the delete item
     * deletes at once with no dialog.
     */
    public void addDeleteAction(String confirmText) {
        delete = true;
        this.confirmText = confirmText;
    }

    public void initDeleteOption() {
        delete = true;
    }

    public void initActions() {
        delete = true;
    }

    public void init() {
        delete = true;
    }

    public void setDeleteConfirmText(String text) {
        confirmText = text;
    }

    public void setConfirmMessage(String text) {
        confirmText = text;
    }

    public void setConfirmText(String text) {
        confirmText = text;
    }

    public void showConfirm(String text) {
        confirmText = text;
    }

    public void addReportAction(String text) {
        reportText = text;
    }

    public void setActionText(String text) {
        reportText = text;
    }

    public void setTitle(String text) {
        reportText = text;
    }

    /**
     * A reportId set here is sent as b_id in place of targetId.
     */
    public void setupReportOptions(String flag, String id, String showType) {
        reportFlag = flag;
        reportId = id;
    }

    public void setComplaintInfo(String flag, String id, String showType) {
        setupReportOptions(flag, id, showType);
    }

    public void setComplaintParams(String flag, String id, String showType) {
        setupReportOptions(flag, id, showType);
    }

    /** The layout is complete once the caller has added its actions; nothing more to set. */
    public void finishLayout() {
    }

    /**
     * This writes to the held Comment object itself, so the caller sees the change through its own
     * reference.
     */
    public void setHotState(String hotState) {
        if (comment != null) {
            comment.hot_state = hotState;
        }
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setCommentType(int actionType) {
        this.actionType = actionType;
    }

    public void setComment(Comment comment) {
        this.comment = comment;
    }

    public void setReplyComment(ReplyComment reply) {
        this.replyComment = reply;
    }

    public void setSelectedComment(ReplyComment selected) {
        selectedReply = selected;
    }

    public void setActionCallback(ActionCallback callback) {
        actionCallback = callback;
    }

    private void open() {
        PopupMenu popup = new PopupMenu(context, anchor);
        Menu menu = popup.getMenu();
        if (admin) {
            // The label offers the opposite of the current state: topState "1" shows untop, and
            // anything else shows top.
            menu.add(0, TOP, 0, "1".equals(topState) ? R.string.forum2_untop : R.string.forum2_top);
            menu.add(0, ESSENCE, 0, "1".equals(essenceState) ? R.string.forum2_unessence : R.string.forum2_essence);
            menu.add(0, SELECT, 0, "1".equals(selectedState) ? R.string.forum2_unselect : R.string.forum2_select);
            menu.add(0, MOVE, 0, R.string.forum2_move);
        }
        if (actionCallback != null) {
            menu.add(0, SHARE, 0, R.string.forum2_share);
            menu.add(0, JUMP, 0, R.string.forum2_jump_page);
        }
        if (delete) {
            menu.add(0, DELETE, 0, R.string.forum2_delete);
        }
        if (reportText != null) {
            menu.add(0, REPORT, 0, reportText);
        }
        // Returning true marks the click as handled.
        popup.setOnMenuItemClickListener(item -> {
            onAction(item.getItemId());
            return true;
        });
        popup.show();
    }

    private void onAction(int action) {
        switch (action) {
            case DELETE:
                if (confirmText == null) {
                    delete();
                } else {
                    new AlertDialog.Builder(context).setMessage(confirmText)
                            .setNegativeButton(R.string.cancel, null)
                            .setPositiveButton(R.string.confirm, (d, w) -> delete()).show();
                }
                break;
            case REPORT:
                // By name: the complaint screen joins the build on its own.
                Intent intent = new Intent().setClassName(context, "com.pellanix.forum.ui.ComplaintActivity");
                intent.putExtra("flag", reportFlag);
                // With no reportId set, the complaint goes against targetId.
                intent.putExtra("b_id", reportId == null ? targetId : reportId);
                context.startActivity(intent);
                break;
            case SHARE:
                actionCallback.onShare();
                break;
            case JUMP:
                actionCallback.onJump();
                break;
            case TOP:
                // The state flips: "1" sends "0", and any other value, null included, sends "1".
                presenter.setTopState(targetId, "1".equals(topState) ? "0" : "1");
                break;
            case ESSENCE:
                presenter.setEssenceState(targetId, "1".equals(essenceState) ? "0" : "1");
                break;
            case SELECT:
                presenter.setSelectedState(targetId, "1".equals(selectedState) ? "0" : "1");
                break;
            case MOVE:
                // The field takes digits only, and its trimmed text is sent as the id of the new
                // board.
                EditText board = new EditText(context);
                board.setInputType(InputType.TYPE_CLASS_NUMBER);
                new AlertDialog.Builder(context).setTitle(R.string.forum2_move)
                        .setMessage(context.getString(R.string.forum2_move_from, forumName, forumId)).setView(board)
                        .setNegativeButton(R.string.cancel, null)
                        .setPositiveButton(R.string.confirm, (d, w) -> presenter.moveTopic(targetId, board.getText().toString().trim())).show();
                break;
            default:
                break;
        }
    }

    /** 1001 the post; 1003 or a 2003 action a reply; else a comment. */
    private void delete() {
        // The kind is checked first: 1001 deletes the post through the presenter whatever
        // actionType is. 1003, or action type 2003 on any other kind, deletes a reply.
        if (kind == 1001) {
            presenter.deleteTopic(targetId, role);
        } else if (kind == 1003 || actionType == 2003) {
            String id = replyComment != null ? replyComment.id : selectedReply != null ? selectedReply.id : targetId;
            ForumApi.deleteComment(id, role, context, toast());
        } else if (presenter != null) {
            // The presenter gets the held Comment, or a stub built from targetId when none is
            // held.
            presenter.deleteComment(comment != null ? comment : byId(), role);
        } else {
            ForumApi.deleteReply(targetId, role, context, toast());
        }
    }

    private Comment byId() {
        Comment c = new Comment();
        c.id = targetId;
        return c;
    }

    /**
     * A new callback is made for each delete. Its toasts are posted on the anchor, so they show on
     * the UI thread.
     */
    private ResultCallback<MsgInfo> toast() {
        return new ResultCallback<MsgInfo>() {
            @Override
            public void onSuccess(MsgInfo msg) {
                anchor.post(() -> {
                    // With no message body the toast is empty. On the comment detail screen the
                    // list of comments is asked for again.
                    Toast.makeText(context, msg == null ? "" : msg.msg, Toast.LENGTH_SHORT).show();
                    if (context instanceof CommentDetailActivity) { // as a sent reply does, the thread is asked for again
                        ((CommentDetailActivity) context).refreshCommentList();
                    }
                });
            }

            @Override
            public void onFailure(String error) {
                anchor.post(() -> Toast.makeText(context, error, Toast.LENGTH_SHORT).show());
            }
        };
    }
}
