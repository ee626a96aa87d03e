/*
 * Part of the back-end stand-in (BackEnd): the answers for community, ask-a-stock and online service (part community), computed from the request
 * and the data file.
 */
package server;

final class CommunityApi implements BackEnd.Api {
}
