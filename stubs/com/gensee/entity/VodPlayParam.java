// Stand-in for the Gensee live/VOD SDK (com.gensee.entity.VodPlayParam, vendor SDK no registry serves; the first commit holds only some internal pieces of it).
package com.gensee.entity;

public class VodPlayParam extends VodParam {
}
