/*
 * Updates a filter label once the message posted by SelectPopListener is delivered, writing the
 * picked option's name onto the anchor view the listener holds through
 * WelsaTiaFragment.updateFilterLabel.
 */
package windinfo.android.bussiness.allbulletin.fragment;

import android.os.Message;

import handler.AsyncRunner;

import model.BulletinOption;

public class PopResultCallback implements AsyncRunner.MessageCallback
{

    public final SelectPopListener listener;
    public final BulletinOption option;

    public PopResultCallback(SelectPopListener listener, BulletinOption option)
    {
        this.listener = listener;
        this.option = option;
    }

    @Override
    public void handleMessage(Message msg)
    {
        WelsaTiaFragment.updateFilterLabel(listener.fragment, listener.view, option.name);
    }
}
