/*
 * Stands in for the app's backend file storage (a plain stand-in, not the real server): an upload
 * (/api/file/fileUpload, multipart: the part "file" and the field "fileType") is kept in memory
 * and answered with its address, which serves it back (GET /file?name=...). Uploading needs a
 * login (Token); reading a file does not, as images are loaded by address. The pictures the data
 * file names (stubs/server/pictures: the communities' banners and albums, placeholders of one shape
 * each) are served the same way, by their file names.
 */
package com.cymelin.server;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class FileApi {

    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Backend backend;

    private FileApi(Backend backend) {
        this.backend = backend;
    }

    static void register(Backend backend) {
        FileApi api = new FileApi(backend);
        try (DirectoryStream<Path> pictures = Files.newDirectoryStream(Path.of("stubs/server/pictures"))) {
            for (Path picture : pictures) {
                api.files.put(picture.getFileName().toString(), Files.readAllBytes(picture));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        backend.on("/api/file/fileUpload", true, api::fileUpload);
        backend.on("/file", false, r -> new Backend.Raw("application/octet-stream", api.files.get(r.param("name"))));
    }

    /** multipart file, fileType -> FileUpload {fileUrl}. */
    private Object fileUpload(Backend.Request r) {
        int at = r.contentType.indexOf("boundary=");
        if (!r.contentType.startsWith("multipart/") || at < 0) {
            return Backend.fail(400, "请选择上传的文件");
        }
        // ISO-8859-1 maps each byte to one char and back, so the file's bytes pass unchanged.
        String body = new String(r.raw, StandardCharsets.ISO_8859_1);
        String fileType = "file";
        byte[] file = null;
        String ending = ".bin";
        for (String part : body.split("--" + r.contentType.substring(at + 9).replace("\"", ""))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0 || !part.endsWith("\r\n")) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4, part.length() - 2);
            if (head.contains("name=\"fileType\"")) {
                fileType = content.replaceAll("[^\\w-]", "");
            } else if (head.contains("name=\"file\"")) {
                file = content.getBytes(StandardCharsets.ISO_8859_1);
                java.util.regex.Matcher name = java.util.regex.Pattern.compile("filename=\"[^\"]*?(\\.\\w+)\"").matcher(head);
                ending = name.find() ? name.group(1) : ending;
            }
        }
        if (file == null || file.length == 0) {
            return Backend.fail(400, "请选择上传的文件");
        }
        String name = fileType + "-" + (files.size() + 1) + ending;
        files.put(name, file);
        Backend.log("file kept: " + name + " (" + file.length + " bytes)");
        return Backend.ok(Map.of("fileUrl", backend.baseUrl() + "/file?name=" + name));
    }
}
