/*
 * Serializable record of one crash upload: the target URL, the app's identity and version, extra
 * fields and the report.
 */
package org.hera.crash.upload;

import java.io.Serializable;

import unnamed.CrashReport;

public class UploadBean implements Serializable {
    public String url;
    public String versionName;
    public String signature;
    public String packageName;
    public String versionCode;
    public String extraInfo;
    public String extraData;
    public CrashReport report;
}
