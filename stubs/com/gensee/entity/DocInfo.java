// Stand-in for the Gensee live/VOD SDK (com.gensee.entity.DocInfo, vendor SDK no registry serves; the first commit holds only some internal pieces of it).
// Only named as a callback parameter type by the code; the stand-in never produces one.
package com.gensee.entity;

public class DocInfo {
}
