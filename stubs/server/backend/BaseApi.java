/* Part of the backend stand-in (see Backend): the endpoints of the app's start. */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

class BaseApi {
    BaseApi(Backend b) {
        Store s = b.store;
        s.files.put(s.openScreenKey, image(new Color(0xFF4F7B)));
        s.files.put(Store.SYSTEM_HEAD, image(new Color(0x2E7D32))); // the system account's head
        b.on("base/getOpenScreen", c -> {
            JSONObject o = new JSONObject();
            if (s.openScreenKey != null && s.files.containsKey(s.openScreenKey)) {
                o.put("photoUrl", b.url() + "files/" + s.openScreenKey);
                o.put("to", s.openScreenTo);
                o.put("type", "1");
            }
            return o;
        });
        b.on("user/getSysTime", c -> {
            JSONObject o = new JSONObject();
            o.put("time", String.valueOf(System.currentTimeMillis()));
            return o;
        });
        // Records each start-up report of a signed-in user (the app sends it with or without a token).
        b.on("v12/user/saveLoginStartUpInfo", c -> {
            Store.User u = c.token == null ? null : s.byToken(c.token);
            if (u != null) u.startUps.add(c.params.toJSONString());
            return "";
        });
    }

    /**
     * The addresses this stand-in serves uploaded files at (files/KEY), for comma separated urls naming
     * them by their keys: the app names its cloud storage's hosts, which nothing here serves. Every
     * endpoint that stores an uploaded address stores it so; other urls stay as they are.
     */
    static String served(Backend.Call c, String urls) {
        String[] list = urls.split(",", -1);
        for (int i = 0; i < list.length; i++) {
            String key = list[i].substring(list[i].lastIndexOf('/') + 1).trim();
            if (c.backend.store.files.containsKey(key)) list[i] = c.backend.url() + "files/" + key;
        }
        return String.join(",", list);
    }

    /** A plain one-colour picture, as an uploaded PNG would be. */
    static byte[] image(Color color) {
        BufferedImage img = new BufferedImage(360, 640, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, 360, 640);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
