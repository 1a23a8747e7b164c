// Stand-in for com.urbanairship.messagecenter.MessageFragment (Airship SDK, not served here): shows the inbox
// message's title and body as plain text, and marks it read. A tap on the body follows the first link in it as the
// message page's deep-link button does: Airship hands it to the deep-link listener.
package com.urbanairship.messagecenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.urbanairship.UAirship;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MessageFragment extends Fragment {

    private static final String MESSAGE_ID = "messageId";

    public static MessageFragment newInstance(String messageId) {
        MessageFragment fragment = new MessageFragment();
        Bundle arguments = new Bundle();
        arguments.putString(MESSAGE_ID, messageId);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Message message = MessageCenter.shared().getInbox().getMessage(requireArguments().getString(MESSAGE_ID));
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(inflater.getContext());
        TextView body = new TextView(inflater.getContext());
        if (message != null) {
            title.setText(message.getTitle());
            body.setText(message.getBody());
            message.markRead();
            body.setOnClickListener(v -> {
                Matcher link = Pattern.compile("\\S+://\\S+").matcher(message.getBody());
                if (link.find() && UAirship.shared().getDeepLinkListener() != null) UAirship.shared().getDeepLinkListener().onDeepLink(link.group());
            });
        }
        layout.addView(title);
        layout.addView(body);
        return layout;
    }
}
