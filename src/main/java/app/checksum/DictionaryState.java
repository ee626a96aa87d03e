package app.checksum;

/**
 * Preset-dictionary state of a ZlibStream. ZlibStream.setDictionary only checks whether one is
 * present; none is ever made, since the inflate engine works without preset dictionaries.
 */
final class DictionaryState {
}
