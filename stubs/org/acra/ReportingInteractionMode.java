// Stand-in for the customised ACRA fork the code was built with (org.acra; official ACRA has no SERVICE mode).
package org.acra;

public enum ReportingInteractionMode {
    SILENT, NOTIFICATION, TOAST, DIALOG, SERVICE
}
