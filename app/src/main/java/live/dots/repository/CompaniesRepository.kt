/*
 * Fetches companies, category filters, one company and its reviews from the API, keeps the city's
 * company list through CompanyDao, and keeps the current company as Gson JSON in local storage.
 * updateCompanies takes its position from AddressRepository's saved address, and setCurrentCompany
 * writes the JSON that getCurrentCompany reads back.
 */
package live.dots.repository

import com.google.gson.Gson
import live.dots.database.dao.CompanyDao
import live.dots.dto.general.CollectionResponse
import live.dots.local.LocalStorageService
import live.dots.mapper.toDataModel
import live.dots.mapper.toModel
import live.dots.model.city.CategoryFilter
import live.dots.model.company.Company
import live.dots.model.company.CompanyReview
import live.dots.network.ApiService

class CompaniesRepository(
    private val apiService: ApiService,
    private val companyDao: CompanyDao,
    private val localStorageService: LocalStorageService,
    private val addressRepository: AddressRepository
) {

    private val gson = Gson()

    /**
     * Replaces the stored companies with the city's list, asked for near the saved address when
     * it has a position.
     */
    suspend fun updateCompanies(cityId: String) {
        val position = addressRepository.savedUserAddress()?.position
        val companies = apiService.getCompaniesList(cityId, position?.latitude, position?.longitude).items
        // The old rows are deleted only after the request has returned, so a request that throws
        // leaves the stored list as it was.
        companyDao.deleteAll()
        companyDao.insertAll(companies.map { it.toDataModel() })
    }

    suspend fun getCategoriesFilter(cityId: String): List<CategoryFilter> =
        apiService.getCategoriesFilter(cityId).items.map { it.toModel() }

    suspend fun getCompanyById(id: String): Company = apiService.getCompanyById(id).toModel()

    suspend fun getCompanyReviews(companyId: String, offset: Int): CollectionResponse<CompanyReview> =
        apiService.getCompanyReviews(companyId, offset).toModel()

    /**
     * Gives null when no company is stored; the JSON is read back with the same Gson instance that
     * setCurrentCompany writes it with.
     */
    suspend fun getCurrentCompany(): Company? =
        localStorageService.getCurrentCompany()?.let { gson.fromJson(it, Company::class.java) }

    /**
     * Stores the company and its id, the id being what the cart and checkout compare against.
     */
    suspend fun setCurrentCompany(company: Company) {
        localStorageService.setCurrentCompany(gson.toJson(company, Company::class.java))
        localStorageService.setCurrentCompanyId(company.id)
    }
}
