// Stand-in for the Gensee live/VOD SDK (com.gensee.vodpdu.Docment, vendor SDK no registry serves; the first commit holds only some internal pieces of it).
package com.gensee.vodpdu;

public class Docment  {
    private PduDoc doc;
    public Docment() {}
    public Docment(PduDoc doc) { this.doc = doc; }
    public PduDoc getDoc() { return doc; }
}
