// Stand-in for the Gensee live/VOD SDK (com.gensee.common.ServiceType, vendor SDK no registry serves; the first commit holds only some internal pieces of it).
package com.gensee.common;

public enum ServiceType {
    ST_MEETING, ST_CASTLINE, ST_TRAINING
}
