/*
 * Registers ServiceProvider as an F5HeaderInterface implementation through AutoService; it
 * declares no members.
 */
package service

import com.google.auto.service.AutoService
import f5api.F5HeaderInterface

@AutoService(F5HeaderInterface::class)
class ServiceProvider : F5HeaderInterface{

}
