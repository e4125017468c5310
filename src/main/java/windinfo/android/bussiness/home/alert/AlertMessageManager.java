/*
 * Loads messages through two requests to the sky client and publishes the result on the default
 * message channel. The first request's messages go into offlineMessages and the second's into
 * alertMessages. Whichever success callback runs after the other appends alertMessages to
 * offlineMessages and sorts the whole list. Every callback, whether success or error, schedules
 * handleMessage through AsyncRunner, which posts a copy of offlineMessages, so one load can
 * produce several posts.
 */
package windinfo.android.bussiness.home.alert;

import android.content.Context;
import android.os.Message;

import com.selmetix.messagechannel.processor.MessageChannel;
import com.selmetix.sky.SkyProcessor;
import com.selmetix.sky.listener.ISkyDataListenerEx;
import com.selmetix.util.AppLanguageUtils;

import async.AsyncRunner;

import app.config.ListUtils;

import messagerequest.BondStockDistributionViewModel;

import skydata.SkyResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import windinfo.android.bussiness.bulletinalert.model.OfflineMessage;
import windinfo.android.bussiness.bulletinalert.net.GetMsgResponse;

/**
 * 消息管理
 */
public class AlertMessageManager implements AsyncRunner.MessageCallback {
    /**
     * Holds the first request's messages and, once merged, the combined sorted list that
     * handleMessage publishes.
     */
    private List<OfflineMessage> offlineMessages = new ArrayList<>();
    private List<OfflineMessage> alertMessages = new ArrayList<>();
    /**
     * Completion flags: each success callback checks the other request's flag to decide whether it
     * should do the merge.
     */
    private boolean secondQueryDone = false;
    private boolean firstQueryDone = false;

    public AlertMessageManager(Context context) {

    }

    public void loadMessages() {
        int result = BondStockDistributionViewModel.requestMessages(SkyProcessor.getInstance().getSkyClient(),
                new ISkyDataListenerEx() {
                    @Override
                    public void OnSkyCallback(SkyResult result) {
                        firstQueryDone = true;
                        if (result != null && ListUtils.size(result.data) > 0) {
                            GetMsgResponse getMsgResponse = (GetMsgResponse) ListUtils.get(result.data, 0);
                            if (getMsgResponse != null && getMsgResponse.getOfflineMessages() != null) {
                                for (OfflineMessage offlineMessage : getMsgResponse.getOfflineMessages()) {
                                    ListUtils.add(offlineMessages, offlineMessage);
                                }
                            }
                        }
                        // 如果2个同时已经请求完成，则合并数据
                        if (secondQueryDone) {
                            ListUtils.addAll(offlineMessages, alertMessages);
                            Collections.sort(offlineMessages);
                        }
                        AsyncRunner.create(AlertMessageManager.this::handleMessage).start(0);
                    }

                    @Override
                    public void OnSkyError(int requestId, int error) {
                        AsyncRunner.create(AlertMessageManager.this::handleMessage).start(0);
                    }
                });

        // The offset is -300 when the app language is English and 0 otherwise. It is passed
        // unchanged to the second request.
        int offset = AppLanguageUtils.isEnglish() ? -300 : 0;
        BondStockDistributionViewModel.requestMessagesWithOffset(SkyProcessor.getInstance().getSkyClient(),
                offset, new ISkyDataListenerEx() {
                    @Override
                    public void OnSkyCallback(SkyResult result) {
                        secondQueryDone = true;
                        if (result != null && ListUtils.size(result.data) > 0) {
                            GetMsgResponse getMsgResponse = (GetMsgResponse) ListUtils.get(result.data, 0);
                            if (getMsgResponse != null && getMsgResponse.getOfflineMessages() != null) {
                                alertMessages = getMsgResponse.getOfflineMessages();
                                // 如果2个同时已经请求完成，则合并数据
                                if (firstQueryDone) {
                                    ListUtils.addAll(offlineMessages, alertMessages);
                                    Collections.sort(offlineMessages);
                                }
                            }
                        }
                        AsyncRunner.create(AlertMessageManager.this::handleMessage).start(0);
                    }

                    @Override
                    public void OnSkyError(int requestId, int error) {
                        // An error leaves secondQueryDone false, so the first callback never
                        // merges. Subscribers still receive whatever offlineMessages holds.
                        AsyncRunner.create(AlertMessageManager.this::handleMessage).start(0);
                    }
                });
        // When the first request call returns -1 or -2, a post is also scheduled at once, in
        // addition to any posts from the callbacks.
        if (result == -1 || result == -2) {
            AsyncRunner.create(this::handleMessage).start(0);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Copies the field into a new list, so the posted message keeps this call's contents even
        // if a later callback adds to the field.
        ArrayList offlineMessages = new ArrayList();
        if (!ListUtils.isEmpty(this.offlineMessages)) {
            for (OfflineMessage offlineMessage : this.offlineMessages) {
                ListUtils.add(offlineMessages, offlineMessage);
            }
        }
        AlertPushMessage pushMessage = new AlertPushMessage();
        pushMessage.setOfflineMessages(offlineMessages);
        MessageChannel.getDefault().post(pushMessage);
    }

}
