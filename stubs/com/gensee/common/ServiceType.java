// Stand-in for the Gensee live/VOD SDK (com.gensee.common.ServiceType, vendor SDK no registry serves; the first commit holds only some internal pieces of it).
package com.gensee.common;

public enum ServiceType {
    ST_MEETING("meeting"), ST_CASTLINE("webcast"), ST_TRAINING("training");

    private final String value;

    ServiceType(String value) {
        this.value = value;
    }

    /** The path segment of the site's service ("webcast", "training", "meeting"). */
    public String getValue() {
        return value;
    }
}
