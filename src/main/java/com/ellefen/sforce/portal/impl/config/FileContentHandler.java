/*
 * Returns the UTF-8 text of the file named by the "path" parameter as JSON under "file", or an
 * "error" message instead, always with status 200.
 */
package com.ellefen.sforce.portal.impl.config;

import com.ellefen.portal.api.Caller;
import com.ellefen.portal.api.MIME;
import com.ellefen.sforce.externals.org.json.JSONObject;
import com.ellefen.sforce.phoenix.jdbc.CloudDriver;
import com.ellefen.sforce.portal.impl.util.HttpResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;

public class FileContentHandler {
  private final CloudDriver driver;
  private final Caller caller;

  FileContentHandler(CloudDriver driver, Caller caller) {
    this.driver = driver;
    this.caller = caller;
  }

  public HttpResponse handle(Map<String, String> params) throws IOException {
    String fileParam = params.get("path");
    JSONObject json = new JSONObject();
    try {
      // Only files of the folder the portal runs in are read; a path outside it is refused as a missing file.
      Path folder = Paths.get("").toAbsolutePath().normalize();
      // Resolving and normalizing before the startsWith test removes ".." steps. With the portal
      // running in /app, "../x" becomes /x and "/etc/x" stays /etc/x, and both are refused.
      File f = folder.resolve(fileParam).normalize().toFile();
      if (f.toPath().startsWith(folder) && f.exists() && f.isFile()) {
        try(FileInputStream fis = new FileInputStream(f);) {
          json.put("file", new String(HttpResponse.readAll(fis), StandardCharsets.UTF_8));
        }
      } else {
        json.put("error", "File \"" + f.getAbsolutePath() + "\" does not exist");
      }
    } catch (Exception e) {
      // Any exception raised while resolving or reading is reported through its message rather
      // than thrown.
      json.put("error", e.getMessage());
    }
    return new HttpResponse().setStatus(HttpResponse.SC_OK).setMIME(MIME.JSON).appendJson(json);
  }

}
