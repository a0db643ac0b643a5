/*
 * Empty class with no fields or methods.
 */
package com.calnoto.game.log.test;

public class User {

}
