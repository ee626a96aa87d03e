/*
 * Part of the back-end stand-in (BackEnd): the answers for the master tab, stock picking and choosing screens (part master), computed from the request
 * and the data file.
 */
package server;

final class MasterApi implements BackEnd.Api {
}
