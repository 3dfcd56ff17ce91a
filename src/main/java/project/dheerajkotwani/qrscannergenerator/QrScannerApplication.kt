/*
 * Application subclass that adds no behavior of its own.
 */
package project.dheerajkotwani.qrscannergenerator

import android.app.Application

class QrScannerApplication: Application()
