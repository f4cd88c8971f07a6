/*
 * Two pool states of the board, normal balls first, then mega balls.
 */
package com.RalriNor.Graphics;

/**
 * Which pool the board is drawing from: the normal balls first, then the mega balls.
 */
public enum LotteryMode
{
    Normal, MegaBall
}
