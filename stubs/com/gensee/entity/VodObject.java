// Stand-in for the Gensee live/VOD SDK (com.gensee.entity.VodObject, vendor SDK no registry serves; the first commit holds only some internal pieces of it).
// A session's details; the stand-in's VodSite.getVodDetail hands out an empty one.
package com.gensee.entity;

public class VodObject {
}
