/*
 * Input-bar extension module that keeps the SDK default module's behavior and changes only the
 * plugin list. SealAppContext registers it in place of the default module. Both conversation-type
 * branches are empty, so every type, whether group, discussion, private or any other, gets the
 * same single LocationPluginEx. The lifecycle overrides only call super.
 */
package com.zennevo.play.commot.developers.rong;

import com.zennevo.play.commot.developers.rong.plugin.LocationPluginEx;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.RongExtension;
import io.rong.imkit.emoticon.IEmoticonTab;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

public class SealExtensionModule extends DefaultExtensionModule {
    @Override
    public void onInit(String appKey) {
        super.onInit(appKey);
    }

    @Override
    public void onDisconnect() {
        super.onDisconnect();
    }

    @Override
    public void onConnect(String token) {
        super.onConnect(token);

    }

    @Override
    public void onAttachedToExtension(RongExtension extension) {
        super.onAttachedToExtension(extension);
    }

    @Override
    public void onDetachedFromExtension() {
        super.onDetachedFromExtension();
    }

    @Override
    public void onReceivedMessage(Message message) {
        super.onReceivedMessage(message);
    }

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        // A new list is built on each call and super.getPluginModules is not called, so none of
        // the default module's plugins are included.
        List<IPluginModule> pluginModules = new ArrayList();
        if (conversationType.equals(Conversation.ConversationType.GROUP) || conversationType.equals(Conversation.ConversationType.DISCUSSION)) {

        } else if (conversationType.equals(Conversation.ConversationType.PRIVATE)) {

        }
        // Added after the branches, so it applies to every conversation type.
        pluginModules.add(new LocationPluginEx());
        return pluginModules;
    }

    @Override
    public List<IEmoticonTab> getEmoticonTabs() {
        return super.getEmoticonTabs();
    }
}
