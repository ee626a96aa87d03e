/*
 * Part of the back-end stand-in (BackEnd): the answers for quotes and market screens (part market), computed from the request
 * and the data file.
 */
package server;

final class MarketApi implements BackEnd.Api {
}
