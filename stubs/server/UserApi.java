/*
 * Part of the back-end stand-in (BackEnd): the answers for user and settings screens, price alerts (part user-alert), computed from the request
 * and the data file.
 */
package server;

final class UserApi implements BackEnd.Api {
}
