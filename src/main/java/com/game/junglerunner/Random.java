/*
 * Shares one random generator, seeded from the current time at class load.
 */
package com.game.junglerunner;

import java.util.Date;

public class Random
{
   static public java.util.Random random = new java.util.Random(new Date().getTime());
}
