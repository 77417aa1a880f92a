/*
 * onCreate picks the starting inbox, builds the segment bar and the list in setupViews, then
 * loadMessages sends up to four requests: public always, and member, notification and unread count
 * only when signed in. Each request adds a tag to pendingRequests and removes it in onRequestDone;
 * the last one to finish lets finishLoadIfIdle stop the spinners and, unless one failed, call
 * showInbox. showInbox fills the adapter from the messages map keyed by inbox type, refreshes the
 * red dots and cancels that inbox's status-bar notifications. openMessage marks a message read,
 * either locally or on the server, then may follow its link block.
 */
package com.ixvovo.mmrmmessage;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.LinkBlockHelper;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.model.backend.cms.MemberMessageInboxBody;
import com.ixvovo.mmrmbase.model.backend.cms.MemberMessageInboxResponse;
import com.ixvovo.mmrmbase.model.backend.cms.MessageInboxBean;
import com.ixvovo.mmrmbase.model.backend.cms.PublicMessageInboxBody;
import com.ixvovo.mmrmbase.model.backend.cms.PublicMessageInboxResponse;
import com.ixvovo.mmrmbase.prefs.NotificationIdStore;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmmessage.adapter.MessageListAdapter;
import com.ixvovo.mmrmmessage.databinding.MessageHomeBinding;
import com.ixvovo.mmrmmessage.databinding.MessageViewSegmentBinding;
import com.ixvovo.mmrmmessage.model.local.MessageListData;
import com.ixvovo.mmrmmessage.model.local.backend.GetMessageUnreadCountBody;
import com.ixvovo.mmrmmessage.model.local.backend.GetMessageUnreadCountResponse;
import com.ixvovo.mmrmmessage.model.local.backend.NotificationMessageInboxBean;
import com.ixvovo.mmrmmessage.model.local.backend.NotificationMessageInboxBody;
import com.ixvovo.mmrmmessage.model.local.backend.NotificationMessageInboxResponse;
import com.ixvovo.mmrmmessage.model.local.backend.ReadMessageBody;
import com.ixvovo.mmrmmessage.model.local.backend.ReadMessageResponse;
import com.ixvovo.mmrmmessage.network.MessageAPI;
import com.ixvovo.mmrmmessage.read.MessageReadStore;

import net.rentarex.RequestCallback;
import net.rentarex.RequestObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Message inbox: one segment per inbox (public messages, member messages, notifications), each
 * with a red dot while it holds unread messages, over a pull-to-refresh list. Public and member
 * messages count as read once the member opened them after their date (kept per member on the
 * device); notifications are marked read on the server, which also counts the unread ones.
 * Opening a message marks it read and follows its link block.
 */
public class MessageHomeActivity extends BaseActivity {

    /**
     * Values of the "message_inbox_type" extra that picks the segment shown first.
     */
    public static final int INBOX_TYPE_PUBLIC = 20;
    public static final int INBOX_TYPE_MEMBER = 21;
    public static final int INBOX_TYPE_NOTIFICATION = 22;

    /**
     * The order here is the left-to-right order of the segments and the order of the loops in
     * showInbox.
     */
    private static final int[] INBOX_TYPES = {INBOX_TYPE_PUBLIC, INBOX_TYPE_MEMBER, INBOX_TYPE_NOTIFICATION};

    private MessageHomeBinding binding;
    private MessageListAdapter adapter;
    /**
     * Filled once in setupViews; showInbox and updateRedDots look segments up without a null
     * check, so setupViews must run before any load finishes.
     */
    private final SparseArray<MessageViewSegmentBinding> segments = new SparseArray<>();
    /**
     * Holds the lists per inbox type for the current load; a type with no entry (signed out,
     * failed or skipped request) is read as an empty list.
     */
    private final SparseArray<List<MessageListData>> messages = new SparseArray<>();
    private int inboxType;
    /**
     * Taken from the server rather than counted from the list; loadMessages does not reset it, so
     * only an unread-count or read-message response changes it.
     */
    private int notificationUnreadCount;
    /**
     * One tag per request in flight; the lists are shown once it is empty again.
     */
    private final List<String> pendingRequests = new ArrayList<>();

    @Override
    protected int getContentView() {
        return LayoutIds.message_activity_message_home;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Wraps the view already in the content frame, its first child, rather than inflating the
        // layout again.
        binding = MessageHomeBinding.bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        inboxType = INBOX_TYPE_PUBLIC;
        if (getIntent() != null && getIntent().getExtras() != null) {
            // A missing extra also falls back to the public inbox.
            inboxType = getIntent().getExtras().getInt("message_inbox_type", INBOX_TYPE_PUBLIC);
        }
        // Member inboxes need a signed-in member; without one the public inbox is shown.
        if (inboxType != INBOX_TYPE_PUBLIC && !LoginChecker.isLogin(mContext)) {
            inboxType = INBOX_TYPE_PUBLIC;
        }
        setupViews();
        // setupViews goes first because loadMessages can reach showInbox at once when no request
        // is pending, and showInbox needs the segments and the adapter.
        loadMessages();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setGACurrentScreen(getString(StringResources.screen_messageinbox));
    }

    private void setupViews() {
        setNavTitleText(AppManager.getInstance().getStringId("messagelist_title"));
        setEmptyViewContent(AppManager.getInstance().getMipmapId("img_message_empty_n_n"),
                getString(AppManager.getInstance().getStringId("messagelist_empty")));
        // Both the error view and the empty view retry the whole load.
        setOnErrorViewClickListener(v -> loadMessages());
        setOnEmptyViewClickListener(v -> loadMessages());

        for (int type : INBOX_TYPES) {
            MessageViewSegmentBinding segment = MessageViewSegmentBinding.inflate(getLayoutInflater(), binding.messageSegment, false);
            // Width 0 with weight 1 splits the bar into three equal segments.
            segment.getRoot().setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            segment.text.setText(AppManager.getInstance().getStringId(segmentTitleName(type)));
            segment.redDot.setVisibility(View.GONE);
            // Each listener keeps its own loop value, so a tap selects that segment's type.
            segment.getRoot().setOnClickListener(v -> selectInbox(type));
            binding.messageSegment.addView(segment.getRoot());
            segments.put(type, segment);
        }

        // A pull during a running load is dropped by loadMessages; the running load's
        // finishLoadIfIdle then stops the spinner.
        binding.swipeRefreshLayout.setOnRefreshListener(this::loadMessages);

        adapter = new MessageListAdapter(mContext);
        adapter.setOnItemClickListener(this::openMessage);
        binding.messageList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        binding.messageList.setAdapter(adapter);
    }

    /**
     * Any type other than member or notification gets the public title.
     */
    private static String segmentTitleName(int type) {
        switch (type) {
            case INBOX_TYPE_MEMBER:
                return "messagelist_member";
            case INBOX_TYPE_NOTIFICATION:
                return "messagelist_notification";
            default:
                return "messagelist_public";
        }
    }

    /**
     * A member inbox asks a signed-out user to sign in first and stays on the current segment.
     */
    private void selectInbox(int type) {
        if (type != INBOX_TYPE_PUBLIC && !LoginChecker.isLogin(mContext)) {
            Bundle bundle = new Bundle();
            bundle.putInt("message_inbox_type", type);
            LoginChecker.loginCheck(mContext, getString(StringResources.router_message_messagehome), bundle);
            // inboxType is left as it was, so the current segment stays selected; the requested
            // type goes to the sign-in flow in the bundle, together with this screen's route.
            return;
        }
        inboxType = type;
        showInbox();
    }

    /**
     * Reloads every inbox the user may see; a call while a load runs is dropped.
     */
    private void loadMessages() {
        // Tags are only added after this guard passes, so each tag is present at most once and the
        // List.remove in onRequestDone takes out exactly that entry.
        if (!pendingRequests.isEmpty()) {
            return;
        }
        // Cleared first, so an inbox whose request fails or is skipped shows as empty instead of
        // showing stale messages.
        messages.clear();
        // Reset so that a failure in this round, not in an earlier one, decides whether showInbox
        // runs.
        setErrorStatus(false);
        showProgressDialog();
        requestPublicMessages();
        // When signed out, only the public request goes out; the other inboxes stay absent and
        // read as empty.
        if (LoginChecker.isLogin(mContext)) {
            requestMemberMessages();
            requestNotifications();
            requestUnreadCount();
        }
        // Covers a round with no requests: signed out with no CMS provider adds no tag, so this
        // call ends the load at once and shows an empty inbox.
        finishLoadIfIdle();
    }

    private void requestPublicMessages() {
        // Without a provider no tag is added, so the public inbox simply stays empty.
        if (getCMSSearchProvider() == null) {
            return;
        }
        // Added before the call, so the tag is already pending by the time any callback runs.
        pendingRequests.add("public");
        getCMSSearchProvider().publicMessageInbox(new PublicMessageInboxBody.Params(), new RequestCallback<PublicMessageInboxResponse>() {
            @Override
            public void onRequestSuccess(PublicMessageInboxResponse response) {
                messages.put(INBOX_TYPE_PUBLIC, toListData(response.getData()));
            }

            @Override
            public void onRequestFailure(boolean isServer, String statusCode, String errorMessage) {
                onLoadFailure(isServer, errorMessage);
            }

            @Override
            public void onRequestDone(String tag) {
                // The tag is cleared in onRequestDone, not onRequestSuccess, so finishLoadIfIdle
                // does not depend on the request having succeeded.
                pendingRequests.remove("public");
                finishLoadIfIdle();
            }
        });
    }

    private void requestMemberMessages() {
        if (getCMSSearchProvider() == null) {
            return;
        }
        pendingRequests.add("member");
        getCMSSearchProvider().memberMessageInbox(new MemberMessageInboxBody.Params(), new RequestCallback<MemberMessageInboxResponse>() {
            @Override
            public void onRequestSuccess(MemberMessageInboxResponse response) {
                messages.put(INBOX_TYPE_MEMBER, toListData(response.getData()));
            }

            @Override
            public void onRequestFailure(boolean isServer, String statusCode, String errorMessage) {
                onLoadFailure(isServer, errorMessage);
            }

            @Override
            public void onRequestDone(String tag) {
                pendingRequests.remove("member");
                finishLoadIfIdle();
            }
        });
    }

    private void requestNotifications() {
        // Unlike the CMS inboxes, this goes through MessageAPI with the member access token and
        // has no provider check.
        pendingRequests.add("notification");
        NotificationMessageInboxBody body = new NotificationMessageInboxBody(new NotificationMessageInboxBody.Params(),
                MemberHelper.getMemberAccessToken(mContext));
        MessageAPI.getInstance().notificationMessageInbox(body, new RequestObserver<>(mContext, new RequestCallback<NotificationMessageInboxResponse>() {
            @Override
            public void onRequestSuccess(NotificationMessageInboxResponse response) {
                List<MessageListData> list = new ArrayList<>();
                for (NotificationMessageInboxBean bean : response.getData()) {
                    MessageListData data = new MessageListData(bean);
                    // Read state comes from the server here, not from MessageReadStore.
                    data.setRead(bean.isIs_read());
                    list.add(data);
                }
                messages.put(INBOX_TYPE_NOTIFICATION, list);
            }

            @Override
            public void onRequestFailure(boolean isServer, String statusCode, String errorMessage) {
                onLoadFailure(isServer, errorMessage);
            }

            @Override
            public void onRequestDone(String tag) {
                pendingRequests.remove("notification");
                finishLoadIfIdle();
            }
        }));
    }

    private void requestUnreadCount() {
        pendingRequests.add("unread");
        GetMessageUnreadCountBody body = new GetMessageUnreadCountBody(new GetMessageUnreadCountBody.Params(),
                MemberHelper.getMemberAccessToken(mContext));
        MessageAPI.getInstance().getMessageUnreadCount(body, new RequestObserver<>(mContext, new RequestCallback<GetMessageUnreadCountResponse>() {
            @Override
            public void onRequestSuccess(GetMessageUnreadCountResponse response) {
                notificationUnreadCount = response.getData();
            }

            @Override
            public void onRequestFailure(boolean isServer, String statusCode, String errorMessage) {
                onLoadFailure(isServer, errorMessage);
            }

            @Override
            public void onRequestDone(String tag) {
                pendingRequests.remove("unread");
                finishLoadIfIdle();
            }
        }));
    }

    /**
     * Any failing request marks the round as failed, so finishLoadIfIdle skips showInbox even if
     * the other requests succeeded; each failure makes its own dialog call.
     */
    private void onLoadFailure(boolean isServer, String errorMessage) {
        Utility.showRequestFailureDialog(mContext, isServer, errorMessage);
        setErrorStatus(true);
    }

    /**
     * Public and member messages are read once the member opened them at or after their date.
     */
    private List<MessageListData> toListData(List<MessageInboxBean> beans) {
        List<MessageListData> list = new ArrayList<>();
        for (MessageInboxBean bean : beans) {
            MessageListData data = new MessageListData(bean);
            // The stored read time for this message id; a value of 0 or less is treated as never
            // opened.
            long readTime = MessageReadStore.getMessageReadTime(mContext, String.valueOf(data.getId()));
            // Example: opened at 1000 and dated 1500 gives unread, since the message is newer than
            // the opening; opened at 2000 gives read; a read time of 0 is always unread.
            data.setRead(readTime > 0 && readTime >= data.getDatetimeLong());
            list.add(data);
        }
        return list;
    }

    private void finishLoadIfIdle() {
        if (!pendingRequests.isEmpty()) {
            return;
        }
        // The spinner and the refresh indicator stop even after a failure; only showInbox is
        // skipped then.
        dismissProgressDialog();
        binding.swipeRefreshLayout.setRefreshing(false);
        if (!isErrorStatus()) {
            showInbox();
        }
    }

    /**
     * Shows the current inbox, marks its segment selected and clears its posted notifications.
     */
    private void showInbox() {
        for (int type : INBOX_TYPES) {
            segments.get(type).getRoot().setSelected(type == inboxType);
            segments.get(type).text.setTextColor(AppManager.getInstance().getColor(type == inboxType
                    ? "common_toolbar_segmentation_bar_selected_text" : "common_toolbar_segmentation_bar_normal_text"));
        }
        // A missing list, such as an inbox whose request failed or never ran, shows as empty.
        List<MessageListData> list = messages.get(inboxType, new ArrayList<>());
        // The adapter is cleared and refilled, so switching segments replaces the rows entirely.
        adapter.clear();
        adapter.addAll(list);
        setEmptyStatus(list.isEmpty());
        updateRedDots();
        clearPostedNotifications();
    }

    private void updateRedDots() {
        // The public and member dots come from the loaded lists' read flags; the notification dot
        // comes from the server count instead.
        for (int type : new int[]{INBOX_TYPE_PUBLIC, INBOX_TYPE_MEMBER}) {
            boolean unread = false;
            for (MessageListData data : messages.get(type, new ArrayList<>())) {
                // Set if any message in the list is unread; an empty list leaves the dot hidden.
                unread |= !data.isRead();
            }
            segments.get(type).redDot.setVisibility(unread ? View.VISIBLE : View.GONE);
        }
        segments.get(INBOX_TYPE_NOTIFICATION).redDot.setVisibility(notificationUnreadCount > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Push notifications of the shown inbox are taken off the status bar once the inbox is seen.
     */
    private void clearPostedNotifications() {
        // Maps the shown inbox to its notification store key; any type other than member or
        // notification uses the public key.
        String notificationType = inboxType == INBOX_TYPE_MEMBER ? "member_message"
                : inboxType == INBOX_TYPE_NOTIFICATION ? "member_notification" : "public_message";
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        for (Integer id : NotificationIdStore.getIds(mContext, notificationType)) {
            manager.cancel(id);
        }
        // Cleared after cancelling, so the same ids are not cancelled again next time.
        NotificationIdStore.clearIds(mContext, notificationType);
    }

    private void openMessage(MessageListData data) {
        if (!data.isRead()) {
            markRead(data);
        }
        // The link block is only followed when the row shows its indicator; the progress dialog
        // covers its loading.
        if (data.isIndicatorVisible()) {
            LinkBlockHelper.linkBlock(mContext, data.getMessageLinkBlock(), new LinkBlockHelper.LinkBlockLoadListener() {
                @Override
                public void onStartLoad() {
                    showProgressDialog();
                }

                @Override
                public void onFinishLoad() {
                    dismissProgressDialog();
                }
            });
        }
    }

    private void markRead(MessageListData data) {
        // Updated locally before any request, so the row redraws as read at once.
        data.setRead(true);
        adapter.notifyDataSetChanged();
        // Notifications are marked read on the server, whose reply gives the new unread count for
        // the dot.
        if (inboxType == INBOX_TYPE_NOTIFICATION) {
            ReadMessageBody body = new ReadMessageBody(new ReadMessageBody.Params(data.getId()),
                    MemberHelper.getMemberAccessToken(mContext));
            MessageAPI.getInstance().readMessage(body, new RequestObserver<>(mContext, new RequestCallback<ReadMessageResponse>() {
                @Override
                public void onRequestSuccess(ReadMessageResponse response) {
                    notificationUnreadCount = response.getData();
                    updateRedDots();
                }

                // A failure is ignored: the row stays read locally and the dot keeps the previous
                // count.
                @Override
                public void onRequestFailure(boolean isServer, String statusCode, String errorMessage) {
                }

                @Override
                public void onRequestDone(String tag) {
                }
            }));
        } else {
            // Storing the current time makes toListData see this message as read on later loads,
            // as long as its date is not later than now.
            MessageReadStore.setMessageReadTime(mContext, String.valueOf(data.getId()), System.currentTimeMillis());
            updateRedDots();
        }
    }
}
