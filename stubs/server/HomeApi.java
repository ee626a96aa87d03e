/*
 * Part of the back-end stand-in (BackEnd): the answers for the older home screens of cn.galvizo.aty (part start-home), computed from the request
 * and the data file.
 */
package server;

final class HomeApi implements BackEnd.Api {
}
