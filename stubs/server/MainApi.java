/*
 * Part of the back-end stand-in (BackEnd): the answers for the level2 main screen, services, receivers and widgets (part start-home), computed from the request
 * and the data file.
 */
package server;

final class MainApi implements BackEnd.Api {
}
