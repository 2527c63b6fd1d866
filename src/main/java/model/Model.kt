package model

/** What app.di5.Component hands out from getModel() (written from it). */
interface Model
