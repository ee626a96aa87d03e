/*
 * Part of the back-end stand-in (BackEnd): the answers for news, messages, web and mail screens (part news), computed from the request
 * and the data file.
 */
package server;

final class NewsApi implements BackEnd.Api {
}
