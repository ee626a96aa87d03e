/*
 * Part of the back-end stand-in (BackEnd): the answers for simulated trading (part mncg), computed from the request
 * and the data file.
 */
package server;

final class MncgApi implements BackEnd.Api {
}
