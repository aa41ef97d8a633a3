// Stand-in for RongCloud's IM kit (not served here), written for this app: the kit's own module
// (the location plugin and an emoji tab); RongIM.init registers it.
package io.rong.imkit;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import io.rong.imkit.emoticon.IEmoticonTab;
import io.rong.imkit.plugin.DefaultLocationPlugin;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

public class DefaultExtensionModule implements IExtensionModule {
    private static final String EMOJI = "😀😁😂😊😍😘😎😢😭😡👍👎👏🙏💪❤💔🌹🎉🎁☕🍰🌙⭐";
    private RongExtension extension;

    @Override
    public void onInit(String appKey) {
    }

    @Override
    public void onConnect(String token) {
    }

    @Override
    public void onAttachedToExtension(RongExtension extension) {
        this.extension = extension;
    }

    @Override
    public void onDetachedFromExtension() {
        extension = null;
    }

    @Override
    public void onReceivedMessage(Message message) {
    }

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        // Gives only the location plugin, whatever the conversation type, while the kit's own
        // module also offers an image plugin and picks its plugins by type.
        List<IPluginModule> list = new ArrayList<>();
        list.add(new DefaultLocationPlugin());
        return list;
    }

    /** One tab of emoji; a tap inserts the emoji at the cursor of the attached input bar. */
    @Override
    public List<IEmoticonTab> getEmoticonTabs() {
        List<IEmoticonTab> tabs = new ArrayList<>();
        tabs.add(context -> {
            GridLayout grid = new GridLayout(context);
            grid.setColumnCount(8);
            int size = KitViews.dp(context, 40);
            for (int i = 0; i < EMOJI.length(); ) {
                int cp = EMOJI.codePointAt(i);
                String e = new String(Character.toChars(cp));
                i += Character.charCount(cp);
                TextView tv = new TextView(context);
                tv.setText(e);
                tv.setTextSize(24);
                tv.setGravity(Gravity.CENTER);
                tv.setOnClickListener(v -> insert(e));
                grid.addView(tv, new GridLayout.LayoutParams(new android.view.ViewGroup.LayoutParams(size, size)));
            }
            ScrollView scroll = new ScrollView(context);
            scroll.addView(grid);
            return scroll;
        });
        return tabs;
    }

    private void insert(String emoji) {
        EditText edit = extension == null ? null : extension.getInputEditText();
        if (edit != null) edit.getText().replace(Math.max(0, edit.getSelectionStart()), Math.max(0, edit.getSelectionEnd()), emoji);
    }

    @Override
    public void onDisconnect() {
    }
}
