/*
 * Part of the back-end stand-in (BackEnd): the answers for the older account and system screens of cn.galvizo.aty.syst (part start-home), computed from the request
 * and the data file.
 */
package server;

final class AccountApi implements BackEnd.Api {
}
