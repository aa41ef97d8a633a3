// Stand-in for RongCloud's IM kit (not served here), written for this app: the registered
// extension modules, told about init, connect, disconnect and every received message.
package io.rong.imkit;

import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

public class RongExtensionManager {
    private static final RongExtensionManager INSTANCE = new RongExtensionManager();
    private final List<IExtensionModule> modules = new ArrayList<>();
    private String appKey;

    public static RongExtensionManager getInstance() {
        return INSTANCE;
    }

    void init(String appKey) {
        this.appKey = appKey;
        if (modules.isEmpty()) registerExtensionModule(new DefaultExtensionModule());
    }

    public List<IExtensionModule> getExtensionModules() {
        return new ArrayList<>(modules);
    }

    public void registerExtensionModule(IExtensionModule module) {
        if (module == null || modules.contains(module)) return;
        modules.add(module);
        if (appKey != null) module.onInit(appKey);
    }

    public void unregisterExtensionModule(IExtensionModule module) {
        modules.remove(module);
    }

    void connected(String token) {
        for (IExtensionModule m : getExtensionModules()) m.onConnect(token);
    }

    void disconnected() {
        for (IExtensionModule m : getExtensionModules()) m.onDisconnect();
    }

    void received(Message message) {
        for (IExtensionModule m : getExtensionModules()) m.onReceivedMessage(message);
    }
}
