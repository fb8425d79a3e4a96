/*
 * Stands in for the web pages the app shows from its fixed hosts (app.example, app.provider.example,
 * app.cloudvendor.example; the settings cymelin.web, cymelin.server and cymelin.cloudvendor point
 * them here): the user agreement, the privacy policy, the about page and the instructions, each a
 * plain HTML page with its title and a line that says what it stands for (the about page with the
 * version its query names). A plain stand-in: the texts themselves are not served here.
 */
package com.cymelin.server;

import java.nio.charset.StandardCharsets;

final class Pages {

    private Pages() {
    }

    static void register(Backend backend) {
        page(backend, "/agreement.html", "用户协议");
        page(backend, "/privacy.html", "隐私政策");
        page(backend, "/instruction.html", "使用说明");
        backend.on("/about.html", false, r -> html("关于我们", "版本 " + r.param("version") + "（" + r.param("buildVersion") + "）"));
    }

    private static void page(Backend backend, String path, String title) {
        backend.on(path, false, r -> html(title, ""));
    }

    private static Backend.Raw html(String title, String more) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><p>"
                + "这是应用的" + title + "页面的替身，由后端替身提供。" + more + "</p></body></html>";
        return new Backend.Raw("text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }
}
